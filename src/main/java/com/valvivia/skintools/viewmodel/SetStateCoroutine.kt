/*
 * Publishes a download state to the view model, wrapped in an Event.
 */
package com.valvivia.skintools.viewmodel

import com.valvivia.skintools.utilkasin.Event
import com.valvivia.skintools.viewmodel.ResourceViewModel.ResourceState

class SetStateCoroutine(private val viewModel: ResourceViewModel, private val state: ResourceState) {
    operator fun invoke() {
        viewModel._downloadState.value = Event(state)
    }
}
