package com.renladex.bike;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.edog.ELibrary;
import com.bratarel.loginlib.ui.widget.NavigationBar;

public class BaseUiActivity
  extends AppBaseActivity
{
  protected FrameLayout containerView;
  public NavigationBar navigationBar;
  public ProgressBar topProgressBar;
  
  /**
   * Runs after AppBaseActivity's static block, because a superclass is initialized first.
   */
  static
  {
    ELibrary.getLibrary().i1("OTI=");
  }
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    return false;
  }
  
  public NavigationBar getNavigationBar()
  {
    return null;
  }
  
  public ProgressBar getTopProgressBar()
  {
    return null;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {}
  
  /**
   * Both overloads are overridden, so either way of setting content goes through this class.
   */
  @Override
  public void setContentView(int layoutResID) {}
  
  @Override
  public void setContentView(View view) {}
}
