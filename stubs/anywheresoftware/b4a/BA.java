// Stand-in for the B4A runtime's BA (host program): only what this library uses.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.Locale;

public class BA {
	public @interface ShortName { String value(); }
	public @interface Version { float value(); }
	public static Locale cul = Locale.US;
	public final Context context;
	private final Object subs;

	public BA(Context context, Object subs) {
		this.context = context;
		this.subs = subs;
	}

	public void raiseEvent(Object sender, String event, Object... params) {
		try {
			for (Method sub : subs.getClass().getMethods()) {
				if (sub.getName().equals("_" + event)) sub.invoke(subs, params);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
