// Stands in for ThinkAndroid's TAApplication (injector, layout loader, activity manager, exit).
package com.ta;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class TAApplication extends Application {

	private final Injector injector = new Injector();
	private final LayoutLoader layoutLoader = new LayoutLoader();
	private final AppManager appManager = new AppManager();

	public Injector i() {
		return injector;
	}

	public LayoutLoader h() {
		return layoutLoader;
	}

	public AppManager m() {
		return appManager;
	}

	/** Commands are not used by the app, so nothing is registered. */
	public void a(String key, Class<?> command) {
	}

	/** Exits the app by finishing every live activity; the process is left running. */
	public void j() {
		for (Activity activity : new ArrayList<Activity>(appManager.activities)) {
			activity.finish();
		}
	}

	public void a(boolean background) {
		j();
	}

	/** No annotations are used, so injection does nothing. */
	public static class Injector {
		public void a(Activity activity) {
		}

		public void b(Activity activity) {
		}

		public void c(Activity activity) {
		}
	}

	/** Finds R.layout.<name> by name. */
	public class LayoutLoader {
		public int a(String name) {
			int id = getResources().getIdentifier(name, "layout", getPackageName());
			if (id == 0) {
				throw new IllegalArgumentException("no layout " + name);
			}
			return id;
		}
	}

	/** Keeps the list of live activities. */
	public static class AppManager {
		final List<Activity> activities = new ArrayList<Activity>();

		public void a(Activity activity) {
			activities.add(activity);
		}

		public void b(Activity activity) {
			activities.remove(activity);
		}
	}
}
