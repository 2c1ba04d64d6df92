package android.support.v4.app;

/**
 * Stand-in for the device's part of arouter-api 1.5.2's fragment routes under Robolectric: ARouter
 * tests a routed fragment against android.support.v4.app.Fragment, which Jetifier rewrites on a
 * device; here the name only has to resolve. Routed androidx fragments are returned without
 * ARouter's setArguments (the callers that set their own arguments are unaffected).
 */
public class Fragment extends androidx.fragment.app.Fragment {
}
