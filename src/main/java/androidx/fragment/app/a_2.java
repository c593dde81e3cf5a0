package androidx.fragment.app;

/**
 * The app's fragment transaction on a FragmentManager, called under short names: ops are
 * collected here and handed to the manager as a back stack record when committed.
 * h/j(4) add, j(3)/b replace, c adds without a view, i removes, r hides, e puts on the back stack,
 * k sets the animations, f the transition; f()/n/o commit.
 */
public class a_2 extends FragmentTransaction {

    final FragmentManager manager;

    /** The transition (e.g. FragmentTransaction.TRANSIT_FRAGMENT_OPEN), set when committed. */
    public int f;

    public a_2(FragmentManager manager) {
        super(manager.getFragmentFactory(),
                manager.getHost() != null ? manager.getHost().getContext().getClassLoader() : null);
        this.manager = manager;
    }

    @Override
    void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        super.doAddOp(containerViewId, fragment, tag, opcmd);
        fragment.mFragmentManager = manager;
    }

    public a_2 h(int containerViewId, Fragment fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
        return this;
    }

    public a_2 j(int containerViewId, Fragment fragment, String tag, int opcmd) {
        return h(containerViewId, fragment, tag, opcmd);
    }

    public a_2 j(int containerViewId, Fragment fragment, String tag) {
        replace(containerViewId, fragment, tag);
        return this;
    }

    public a_2 b(Fragment fragment, int containerViewId) {
        replace(containerViewId, fragment);
        return this;
    }

    public a_2 c(Fragment fragment, String tag) {
        add(fragment, tag);
        return this;
    }

    public a_2 i(Fragment fragment) {
        remove(fragment);
        return this;
    }

    public a_2 r(Fragment fragment) {
        hide(fragment);
        return this;
    }

    public a_2 e(String name) {
        addToBackStack(name);
        return this;
    }

    public a_2 k(int enter, int exit) {
        setCustomAnimations(enter, exit);
        return this;
    }

    public int f() {
        return commit();
    }

    public int n(boolean allowStateLoss) {
        return allowStateLoss ? commitAllowingStateLoss() : commit();
    }

    public int o() {
        return commitAllowingStateLoss();
    }

    /** The manager's own record of the collected ops. */
    private BackStackRecord record() {
        BackStackRecord record = new BackStackRecord(manager);
        record.mOps.addAll(mOps);
        record.mEnterAnim = mEnterAnim;
        record.mExitAnim = mExitAnim;
        record.mPopEnterAnim = mPopEnterAnim;
        record.mPopExitAnim = mPopExitAnim;
        record.mTransition = f != 0 ? f : mTransition;
        record.mAddToBackStack = mAddToBackStack;
        record.mAllowAddToBackStack = mAllowAddToBackStack;
        record.mName = mName;
        record.mBreadCrumbTitleRes = mBreadCrumbTitleRes;
        record.mBreadCrumbTitleText = mBreadCrumbTitleText;
        record.mBreadCrumbShortTitleRes = mBreadCrumbShortTitleRes;
        record.mBreadCrumbShortTitleText = mBreadCrumbShortTitleText;
        record.mSharedElementSourceNames = mSharedElementSourceNames;
        record.mSharedElementTargetNames = mSharedElementTargetNames;
        record.mReorderingAllowed = mReorderingAllowed;
        record.mCommitRunnables = mCommitRunnables;
        return record;
    }

    @Override
    public int commit() {
        return record().commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return record().commitAllowingStateLoss();
    }

    @Override
    public void commitNow() {
        record().commitNow();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        record().commitNowAllowingStateLoss();
    }
}
