// Stand-in for the Unity Mediation SDK's logger: writes to java.util.logging.
package com.unity3d.mediation.logger

object Logger {
    @JvmStatic
    fun warning(message: String) = java.util.logging.Logger.getLogger("UnityMediation").warning(message)
}
