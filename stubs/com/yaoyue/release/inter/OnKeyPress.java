// Stand-in for the channel SDK's back-key listener.
package com.yaoyue.release.inter;

public interface OnKeyPress {

    void exitGame();
}
