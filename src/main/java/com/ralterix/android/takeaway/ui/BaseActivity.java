/*
 * Base screen that fixes the order of setup for every subclass. onCreate sets the subclass's
 * content view, styles the status bar, then calls the init hooks in a set sequence, and finally
 * registers with EventBus and requests an ad when the subclass opts in. onDestroy undoes the
 * EventBus registration, and the density and exit animation are shared by all screens.
 */
package com.ralterix.android.takeaway.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralterix.android.ad.core.AdLoaders;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.arch.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    // Abstract methods that subclasses must implement
    public abstract View createContentView();
    public abstract void initView();
    public abstract void initListener();
    public abstract void initData();

    // Optional lifecycle methods
    public void preInit() {
        // Default: do nothing
    }

    public void initLater() {
        // Default: do nothing
    }

    // Overridable flags
    public boolean isEventBusEnabled() {
        // When a subclass returns true, the value must stay the same for the whole lifetime,
        // because onCreate and onDestroy both check it.
        return false;
    }

    /** 子类可覆盖：是否需要初始化广告（默认 false） */
    public boolean shouldLoadAd() {
        return false;
    }

    public boolean isStatusBarFitted() {
        // Passed to statusBarDarkFont, so true gives dark status-bar text over the transparent
        // bar.
        return true;
    }

    // Status bar initialization
    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(isStatusBarFitted())
                .init();
    }

    /**
     * Forces fontScale to 1.0 on a copy of the incoming configuration, so text sizes ignore the
     * user's system font-size setting; the override is applied before the base context is
     * attached.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // ✅ 直接修改 Configuration.fontScale，不修改系统字体
        Configuration config = new Configuration(newBase != null && newBase.getResources() != null
                ? newBase.getResources().getConfiguration()
                : null);
        config.fontScale = 1.0f;
        applyOverrideConfiguration(config);
        super.attachBaseContext(newBase);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this screen's exit uses the two QMUI animations instead of
        // the default transition.
        overridePendingTransition(R.anim.d, R.anim.c);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. 设置布局
        View contentView = createContentView();
        // The content view is set before any hook runs, so initView and the later hooks can find
        // their views.
        setContentView(contentView);

        // 2. 初始化状态栏
        initStatusBar();

        // 3. 预处理
        preInit();

        // 4. 初始化视图
        initView();

        // 5. 初始化监听器
        initListener();

        // 6. 加载数据
        initData();

        // 7. 延迟初始化
        initLater();

        // 8. 注册 EventBus（如果启用）
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 9. 初始化广告（按需，默认 false）
        if (shouldLoadAd()) {
            AdLoaders.INSTANCE.requestAd(this);
        }
    }

    @Override
    public void onDestroy() {
        // 注销 EventBus
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            // Unregisters before super.onDestroy so the bus stops delivering events to a destroyed
            // screen.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
