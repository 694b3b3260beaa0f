/*
 * Base for the fragments. onCreateView inflates getLayoutId and binds ButterKnife to the root
 * view, and onViewCreated then calls finishCreateView, where subclasses set up their views. A
 * fragment joins EventBus only by calling createEventBus, which registers it and routes each
 * MessageEvent on the main thread to the given listener. onDestroyView unregisters it when a
 * listener was set, then drops the bindings. Helpers add press-scale feedback, click binding by id
 * and a fast-click guard.
 */
package com.vr9.cv62.tvl.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import module.nfc.app.core.util.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;
    public View rootView;
    /**
     * Set by createEventBus. onDestroyView unregisters from EventBus only while this field is
     * non-null.
     */
    public OnEventBusListener eventBusListener;
    public long lastClickTime;

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventBusListener != null) EventBus.getDefault().unregister(this);
        eventBusListener = null;
        unbinder.unbind();
    }

    public void setStatusHeight(View view) {
        ((BaseActivity) requireActivity()).setStatusHeight(view);
    }

    /* 按下时缩小，抬起或取消时复原 */
    @SuppressLint("ClickableViewAccessibility")
    public void scaleOnTouch(View view, float scale) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) v.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            // Returns false so the touch is not consumed and the view's own click listener still
            // fires.
            return false;
        });
    }

    public void addScaleTouch(View view) {
        scaleOnTouch(view, 0.9f);
    }

    public void addScaleTouch2(View view) {
        scaleOnTouch(view, 0.95f);
    }

    public void addClick(int[] ids, View.OnClickListener listener) {
        // Looks the ids up under rootView, so it works only after onCreateView has run.
        for (int id : ids) rootView.findViewById(id).setOnClickListener(listener);
    }

    /* 两次点击间隔不足 500 毫秒算作快速点击 */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A tap within 500 ms returns true without updating lastClickTime, so the window counts
        // from the last accepted click. Taps at 0, 300 and 600 ms give false, true, false.
        if (now - lastClickTime < 500) return true;
        lastClickTime = now;
        return false;
    }

    public void createEventBus(OnEventBusListener listener) {
        eventBusListener = listener;
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (eventBusListener != null) eventBusListener.onMessageEvent(event);
    }
}
