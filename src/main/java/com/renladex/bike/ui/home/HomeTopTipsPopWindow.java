/*
 * Popup that shows a single address line; the constructor builds and configures it, and setAddress
 * fills in the text afterwards.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.DimenUtil;

public class HomeTopTipsPopWindow extends PopupWindow {


    @BindView(R.id.tv_address)
    TextView tvAddress;

    static {
        ELibrary.getLibrary().i1("Nzk4");
    }


    public HomeTopTipsPopWindow(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        setContentView(inflater.inflate(R.layout.layout_home_address_tips, null));
        // Binding has to follow setContentView, because ButterKnife looks for tv_address inside
        // the content view.
        ButterKnife.bind(this, getContentView());
        // Fixed width of 206 dp converted to pixels for the device density; the height follows the
        // content.
        setWidth(DimenUtil.dpToPx(context, 206.0F));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it, and focusable lets it take key input such as Back.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

    }

    public void setAddress(String address) {
        tvAddress.setText(address);
    }
}
