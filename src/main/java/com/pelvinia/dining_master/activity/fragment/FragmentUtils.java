/*
 * Shows one fragment per class in a container, finding an earlier instance by its class-name tag
 * and reattaching it instead of creating another.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 容器内切换 Fragment：以类名为 tag，已有的实例重新 attach，没有才新建；容器里原来那个被 detach（实例保留）。
 */
public class FragmentUtils {

	public static Fragment replaceFragment(FragmentManager fm, int containerId, Class<? extends Fragment> cls, Bundle args) {
		return replaceFragment(fm, containerId, cls, args, false);
	}

	public static Fragment replaceFragment(FragmentManager fm, int containerId, Class<? extends Fragment> cls, Bundle args,
			boolean addToBackStack) {
		String tag = cls.getName();
		Fragment fragment = fm.findFragmentByTag(tag);
		Fragment current = fm.findFragmentById(containerId);
		FragmentTransaction ft = fm.beginTransaction();
		// A detached fragment keeps its instance in the manager; if the requested fragment is
		// already the one shown, nothing is detached.
		if (current != null && current != fragment) {
			ft.detach(current);
		}
		if (fragment == null) {
			try {
				// Needs a public no-argument constructor; reflection failures are rethrown
				// unchecked.
				fragment = cls.newInstance();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
			// args reach only a newly created instance; a reused fragment keeps its original
			// arguments.
			fragment.setArguments(args);
			ft.add(containerId, fragment, tag);
		} else if (fragment.isDetached()) {
			ft.attach(fragment);
		}
		if (addToBackStack) {
			ft.addToBackStack(tag);
		}
		ft.commit();
		// Runs the commit now, so the returned fragment is already added or attached when the
		// caller gets it.
		fm.executePendingTransactions();
		return fragment;
	}
}
