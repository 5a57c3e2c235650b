package com.renladex.bike;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratarel.loginlib.ui.BaseFragment;

import android.content.Intent;
import com.renladex.bike.ui.MainActivity;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseUiActivityTest {

    public static class Screen extends BaseUiActivity {
        Button button;
        int clicks;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getNavigationBar().setTitleText("测试页");
            button = new Button(this);
            button.setOnClickListener(view -> clicks++);
            setContentView(button);
        }
    }

    public static class Page extends BaseFragment {
        @Override
        protected int layoutId() {
            return R.layout.llloginsdk_fragment_article;
        }
    }

    @Test
    public void navigationBarOverTheContentAndBackCloses() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("测试页", ((TextView) screen.findViewById(R.id.llloginsdk_nav_title)).getText().toString());
        assertSame(screen.button, screen.containerView.getChildAt(0));
        View back = screen.findViewById(R.id.llloginsdk_nav_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(screen.isFinishing());

        Intent fromPush = new Intent(RuntimeEnvironment.getApplication(), Screen.class)
                .putExtra(AppBaseActivity.INTENT_KEY_OPEN_MAIN_ACTIVITY_ON_BACK_PRESSED, true);
        Screen opened = Robolectric.buildActivity(Screen.class, fromPush).setup().get();
        opened.onBackPressed();
        assertTrue(opened.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadingOverlayBlocksInputOnlyWhileLoading() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        tap(screen, screen.button);
        assertEquals(1, screen.clicks);

        screen.showLoadingDialog(screen);
        assertNotNull(screen.findViewById(R.id.llloginsdk_loading_progress));
        tap(screen, screen.button);
        pressBack(screen);
        assertEquals(1, screen.clicks);
        assertFalse(screen.isFinishing());

        screen.showLoadingDialog(screen, true, screen.button);
        tap(screen, screen.button);
        assertEquals(2, screen.clicks);

        screen.dismisLoading();
        assertNull(screen.findViewById(R.id.llloginsdk_loading_progress));
        tap(screen, screen.button);
        assertEquals(3, screen.clicks);
        pressBack(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fragmentPushedOnTheStackComesOffWithBack() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Page first = new Page();
        Page second = new Page();
        screen.getSupportFragmentManager().beginTransaction().add(R.id.containerView, first).commitNow();

        first.pushFragmentToStack(second, "second", "stack");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, screen.getSupportFragmentManager().findFragmentById(R.id.containerView));
        assertNull(first.getView());

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, screen.getSupportFragmentManager().findFragmentById(R.id.containerView));
        assertNotNull(first.getView());
        assertFalse(screen.isFinishing());
    }

    private static void tap(Screen screen, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressBack(Screen screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
