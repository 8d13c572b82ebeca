package com.valvivia.skintools.api

/**
 * The backend's base URL, ending in a slash (the string resource api_base_url).
 */
class ApiConfig(val baseUrl: String)
