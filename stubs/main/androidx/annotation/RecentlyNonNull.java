// Stand-in for androidx.annotation.RecentlyNonNull, the nullness marker the Google Play services
// SDK sources carry (it ships with the Android SDK's platform stubs, not as a Maven artifact).
// Documentation only: it has no effect at compile or run time.
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.TYPE_USE})
public @interface RecentlyNonNull {
}
