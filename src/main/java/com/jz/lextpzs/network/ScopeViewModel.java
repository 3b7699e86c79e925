package com.jz.lextpzs.network;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class ScopeViewModel extends ViewModel {
    private Job getSetScopeJob;
    private CoroutineScope scope;

    public final void setSetScopeJob(Job setScopeJob) {
        this.getSetScopeJob = setScopeJob;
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
        Job setScopeJob = this.getSetScopeJob;
        if (setScopeJob != null) {
            setScopeJob.cancel((CancellationException) null);
        }
    }
}
