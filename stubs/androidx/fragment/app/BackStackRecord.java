// Stand-in for androidx's fragment transaction: add/replace operations carried out by commit().
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** op 1 adds the fragment to the container, op 2 first removes the fragments already in it. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        ops.add(() -> manager.apply(containerId, fragment, tag, op == 2));
    }

    /** Commits at once; not put on a back stack, hence -1. */
    public int commit() {
        // Ops run at once here; androidx commit() only schedules them on the main thread.
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
        return -1;
    }
}
