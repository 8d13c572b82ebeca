/*
 * Adds no overrides; each video lifecycle event falls through to the base class.
 */
package com.valvivia.skintools.ads

import com.google.android.gms.ads.VideoController

class SmallVideoCallback : VideoController.VideoLifecycleCallbacks()
