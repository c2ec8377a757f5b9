package a.b.c;

/** Stand-in for the ad middleware's callback. */
public interface MiddleOnCallBack {
    void ExitGame(boolean isExit);

    void FiveOnSet(String account, boolean isOpen);
}
