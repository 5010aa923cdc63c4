/*
 * Common base for the app's screens. It registers each activity with the JobApp singleton on
 * create and removes it on destroy, reports pause and resume to Umeng analytics, and wraps every
 * screen's layout in a HeaderBar. Subclasses call setContentLayout first and the header setters
 * after it, because those setters all dereference headerView. Header taps arrive at onClick and
 * are forwarded to the overridable hooks onSearchClick, onRight2Click, onRight3Click and goBack,
 * so a subclass that overrides onClick should call super.onClick.
 */
package com.elvanor.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.app.JobApp;
import com.elvanor.util.SystemUtils;
import com.elvanor.widget.HeaderBar;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected Context context;
    protected DbUtils database;
    protected HeaderBar headerView;
    protected final String className = this.getClass().getSimpleName();
    protected JobApp app = JobApp.getInstance();
    /**
     * Paging sizes for subclasses' list loads; both start at 10.
     */
    protected int pageSize = 10;
    protected int defaultPageSize = 10;
    
    /**
     * Runs before onCreate, so context, database and app.appContext are set as soon as the
     * instance exists. Each new activity overwrites app.appContext with itself.
     */
    public BaseActivity() {
        context = this;
        database = app.getDbManager();
        app.appContext = this;
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        app.addActivity(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    protected void setContentLayout(int layoutResId) {
        headerView = new HeaderBar(this, layoutResId);
        setContentView(headerView);
        headerView.leftView.setOnClickListener(this);
        headerView.rightButton.setOnClickListener(this);
        headerView.right2Btn.setOnClickListener(this);
        headerView.right3View.setOnClickListener(this);
        headerView.left2View.setOnClickListener(this);
        ViewUtils.inject(this);
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        boolean bool;
        // inside a parent activity the back key is handled by the parent
        if (paramInt == KeyEvent.KEYCODE_BACK && getParent() != null) {
            getParent().onKeyDown(paramInt, paramKeyEvent);
            bool = true;
        } else
            bool = super.onKeyDown(paramInt, paramKeyEvent);
      return bool;
    }

    protected void setHeaderTitle(String text) {
        headerView.setTitle(text);
        // Setting a title also hides both right-side header buttons. A subclass that wants them
        // shown must call setRight1Visible or setRightVisible after setHeaderTitle, as
        // BerufsgruppeActivity does.
        setRightVisible(false);
    }

    protected void setHeaderRightText(String text, int id) {
        headerView.setRightText(text, id);
    }

    protected void setLeft1Visible(boolean isShow) {
        headerView.setLeft1(isShow);
    }

    protected void setLeft2Visible(boolean isShow) {
        headerView.setLeft2(isShow);
    }

    protected void setRight1Visible(boolean isShow) {
        headerView.setRight1(isShow);
    }

    protected void setRight2Visible(boolean isShow) {
        headerView.setRight2(isShow);
    }

    protected void setRight3Visible(boolean isShow) {
        headerView.setRight3(isShow);
    }

    protected void setRightVisible(boolean isShow) {
        setRight1Visible(isShow);
        setRight2Visible(isShow);
    }

    protected void setHeaderBackground(Drawable bg) {
        headerView.rightButton.setBackgroundDrawable(bg);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_header_search:
            this.onSearchClick(headerView.searchView);
            break;
        case R.id.ll_header_left:
            goBack();
            break;
        case R.id.re_header_right2:
            onRight2Click(headerView.right2Btn);
            break;
        case R.id.re_header_right3:
            onRight3Click(headerView.right3View);
            break;
        // The right header button shares the onSearchClick hook with the search button.
        case R.id.ll_header_right:
            onSearchClick(headerView.rightButton);
            break;
        }
    }

    protected void onSearchClick(View right) {
    }

    protected void onRight2Click(View right2View) {
    	
    }

    protected void onRight3Click(View right3View) {
    }

    protected void goBack() {
        SystemUtils.hideKeyboard(this);
        this.finish();
    }
  
    protected void onTitleClick(TextView titleView) {
    }

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate, so the app's list holds only activities not
        // yet destroyed.
        app.removeActivity(this);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
