package com.applovin.impl.mediation.debugger.ui.a;

import android.content.DialogInterface;

import imagepicker.PickRequest;

/**
 * Kind 1: the image source dialog's dismiss listener; the request (in b) hears that the dialog
 * closed.
 */
public final class h_2 implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object a;
    public final Object b;

    public h_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (kind == 1) {
            ((PickRequest) b).cancel();
        }
    }
}
