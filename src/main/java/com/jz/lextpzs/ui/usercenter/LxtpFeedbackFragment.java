/*
 * Feedback form that sends typed text and a phone number through a view model and returns to the
 * previous page on success. onCreateView inflates the binding. onFirstShow then decides whether
 * the records link shows, wires the click and text listeners, and subscribes to the view model's
 * success and error results. The submit handler rejects empty text, and submitFeedback builds the
 * request map and passes the login state along with it.
 */
package com.jz.lextpzs.ui.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.lextpzs.databinding.LxtpFeedbackFragmentBinding;
import com.jz.lextpzs.network.utils.LxtpApiException;
import com.base.ui.utils.CMBaseFragment;
import com.base.ui.utils.PreferenceUtils;
import com.shc.xinliuji.network.xlj.vm.CMFeedbackViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

@Route(path = "/module_flavors/feedback")
public final class LxtpFeedbackFragment extends CMBaseFragment {
    private LxtpFeedbackFragmentBinding binding;
    /**
     * Set from a stored non-empty token. It decides whether the records link shows and is passed
     * along with each submit.
     */
    private boolean hasToken;
    /**
     * In this code it only drives the counter text and its color.
     */
    private final int maxLength = 300;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * The view model is created on the first getValue and kept in this fragment's own store. The
     * null factory producer leaves the default factory in use.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CMFeedbackViewModel.class), new LxtpFeedbackFragment$ViewModelStoreProvider(new LxtpFeedbackFragment$FragmentProvider(this)), null);

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    private static final void onRecordsClick(LxtpFeedbackFragment fragment, View view) {
        fragment.getRouter().navigate("/module_flavors/feedback_record");
    }

    private static final void onBackClick(LxtpFeedbackFragment fragment, View view) {
        fragment.getRouter().back();
    }

    private static final void onSubmitClick(LxtpFeedbackFragment fragment, View view) {
        Editable text = fragment.binding.editSuggest.getText();
        // Only completely empty text is rejected, so whitespace-only text is submitted. The toast
        // asks the user to fill in the feedback.
        if (text.length() == 0) {
            Toast.makeText(fragment.requireContext(), "请填写反馈内容", Toast.LENGTH_SHORT).show();
        } else {
            fragment.submitFeedback();
        }
    }

    /**
     * Thanks the user, then leaves the page through the router.
     */
    private static final void onSubmitSuccess(LxtpFeedbackFragment fragment, Object obj) {
        Toast.makeText(fragment.requireContext(), "感谢您的反馈，我们会尽快处理~", Toast.LENGTH_SHORT).show();
        fragment.getRouter().back();
    }

    private static final void onSubmitError(LxtpFeedbackFragment fragment, LxtpApiException exception) {
        String msg = exception.getMsg();
        // A null server message falls back to a generic network error toast.
        if (msg == null) {
            msg = "网络错误，请稍后重试";
        }
        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private final void observeViewModel() {
        // The fragment itself is the lifecycle owner, so results are delivered only while the
        // fragment is at least started.
        getViewModel().getSubmitSuccess().observe(this, obj -> onSubmitSuccess(this, obj));
        getViewModel().getSubmitError().observe(this, exception -> onSubmitError(this, exception));
    }

    private final CMFeedbackViewModel getViewModel() {
        return (CMFeedbackViewModel) this.viewModelLazy.getValue();
    }

    private final void bindListeners() {
        this.binding.recordText.setOnClickListener(view -> onRecordsClick(this, view));
        this.binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        this.binding.submitText.setOnClickListener(view -> onSubmitClick(this, view));
        this.binding.editSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Refreshes the counter on every edit, including pasted text.
                updateCounter();
            }
        });
    }

    private final void updateCounter() {
        int length = this.binding.editSuggest.getText().toString().length();
        this.binding.countText.setText(length + "/" + this.maxLength);
        // Example: 299 characters shows "299/300" in dark gray, while 300 or more, such as 305,
        // shows "305/300" in red.
        if (length < this.maxLength) {
            this.binding.countText.setTextColor(Color.parseColor("#333333"));
            return;
        }
        this.binding.countText.setTextColor(Color.RED);
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Runs before the listeners are bound, so hasToken is settled before the first submit can
        // happen.
        updateRecordsVisibility();
        bindListeners();
        observeViewModel();
    }

    private final void updateRecordsVisibility() {
        CharSequence token = PreferenceUtils.Companion.getInstance().getString("token", "");
        // A missing token reads as the empty default. hasToken is only ever set to true here and
        // is never cleared.
        if ((token != null ? token : "").length() > 0) {
            this.hasToken = true;
        }
        this.binding.recordText.setVisibility(this.hasToken ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LxtpFeedbackFragmentBinding inflated = LxtpFeedbackFragmentBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public final void submitFeedback() {
        // The typed text goes under content_other, and the two other content keys are sent empty.
        // content_type is fixed at 2, and mobile is whatever the phone field holds, possibly
        // empty.
        Map params = MapsKt.mutableMapOf(TuplesKt.to("content_illegal", ""), TuplesKt.to("content_effect", ""), TuplesKt.to("content_other", this.binding.editSuggest.getText().toString()), TuplesKt.to("content_type", 2), TuplesKt.to("mobile", this.binding.editPhone.getText().toString()));
        getViewModel().submit(params, this.hasToken);
    }
}
