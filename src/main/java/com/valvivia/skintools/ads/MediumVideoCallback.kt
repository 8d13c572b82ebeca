/*
 * Overrides nothing, so every video lifecycle event gets the base class's handling.
 */
package com.valvivia.skintools.ads

import com.google.android.gms.ads.VideoController

class MediumVideoCallback : VideoController.VideoLifecycleCallbacks()
