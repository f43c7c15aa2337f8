package com.pelvinia.dining_master;

import android.support.v4.app.FragmentActivity;

/**
 * 所有界面的根：support-v4 的 FragmentActivity（BaseActivity 继承它，子界面用 getSupportFragmentManager()）。
 */
public class RootActivity extends FragmentActivity {
}
