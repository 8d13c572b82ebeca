/*
 * Wraps SharedPreferences; the ad rule is stored as Gson JSON under a single key.
 */
package com.valvivia.skintools.utilkasin

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.valvivia.skintools.modelkasin.AdRule

/**
 * The app's settings: the item click count, the remote ad rule and the paging keys.
 */
class AppPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    /**
     * Each access returns a fresh Editor, so a put must be committed on the same access, as the
     * one-line chains here do.
     */
    val editor: SharedPreferences.Editor get() = sharedPreferences.edit()

    fun getAdClickCount() = sharedPreferences.getInt("CLICK_COUNT", 0)

    /**
     * Null when no rule has been stored.
     */
    fun getRemoteAdRule(): AdRule? =
        sharedPreferences.getString(AD_RULE, null)?.let { Gson().fromJson(it, AdRule::class.java) }

    fun setRemoteAdRule(rule: AdRule) = editor.putString(AD_RULE, Gson().toJson(rule)).commit()

    private companion object {
        const val AD_RULE = "AD_RULE"
    }
}
