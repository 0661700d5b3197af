/*
 * Handler subclass with no added behaviour; facades keep one and send their Message objects
 * through it.
 */
package com.android.landlubber.component.factory;

import android.os.Handler;

public class APIHandler extends Handler {
}
