/*
 * Android ViewModel that holds a coroutine scope and job set by callers; when the ViewModel is
 * cleared, it cancels the job if one was set.
 */
package com.jz.lextpzs.network;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class ScopeViewModel extends ViewModel {
    private Job scopeJob;
    private CoroutineScope scope;

    public final void setScopeJob(Job scopeJob) {
        this.scopeJob = scopeJob;
    }

    public final CoroutineScope getScope() {
        return this.scope;
    }

    public final void setScope(CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Job scopeJob = this.scopeJob;
        if (scopeJob != null) {
            // The cast picks the cancel overload that takes a cause; null means a default
            // cancellation exception is used.
            scopeJob.cancel((CancellationException) null);
        }
    }
}
