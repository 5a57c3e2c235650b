/*
 * Names three dialog buttons: OK, CANCEL and CLOSE.
 */
package com.bratarel.loginlib.rx;

public enum RxDialogButton {
    OK, CANCEL, CLOSE
}
