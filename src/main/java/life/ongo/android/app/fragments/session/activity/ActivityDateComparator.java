/*
 * Comparator for ActivityLogEntry objects keyed on getDate. It hands r_2.k the second argument's
 * date before the first's, and casting throws for other types.
 */
package life.ongo.android.app.fragments.session.activity;

import androidx.compose.animation.core.r_2;

import api.service.ActivityLogEntry;

import java.util.Comparator;

public final class ActivityDateComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return r_2.k(((ActivityLogEntry) t2).getDate(), ((ActivityLogEntry) t).getDate());
    }
}
