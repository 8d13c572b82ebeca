// Stand-in for the Unity Mediation SDK's tracking request callback (only the members called here).
package com.unity3d.mediation.tracking

import java.io.IOException

class d {
    /** The callback of a tracking request: a(failure) or b(the response). */
    interface a {
        fun a(exception: IOException)
        fun b(response: String)
    }
}
