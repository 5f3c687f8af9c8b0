/*
 * Shows the live step count and two totals taken from the shared step counter service instance. A
 * listener registered in onViewCreated rewrites the step text on each step event, and
 * onDestroyView removes that same listener, so the field holding it must stay set between those
 * two calls. The total steps and the interval day count are read once, through a callback, when
 * the view is created.
 */
package com.syvetor.step.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.step.R;
import com.syvetor.step.step.StepCounterService;
import com.syvetor.step.step.StepServiceData;
import com.syvetor.vipgift.StringCipher;

@Route(path = "/step/main/StepMainFragment")
public class StepMainFragment extends LayoutBaseFragment {

    private TextView tvStep;
    private TextView tvTotalStep;
    private TextView tvTotalDay;

    /**
     * Kept in a field so onDestroyView can unregister exactly the instance that onViewCreated
     * registered.
     */
    private StepCounterService.OnStepCounterListener onStepCounterListener;

    public static StepMainFragment newInstance() {
        Bundle args = new Bundle();
        StepMainFragment fragment = new StepMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_step_main;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StepCounterService.Companion.getInstance().removeStepCounterListener(onStepCounterListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvStep = view.findViewById(R.id.tv_step);
        tvTotalStep = view.findViewById(R.id.total_step);
        tvTotalDay = view.findViewById(R.id.total_day);

        // Each step event sets tvStep to a prefix string followed by the step value, joined by
        // string concatenation.
        onStepCounterListener = step -> {
            tvStep.setText(StringCipher.decrypt(new byte[]{}, new byte[]{}) + step);
        };

        StepCounterService.Companion.getInstance().addStepCounterListener(onStepCounterListener);

        // The totals are requested once per view creation and are not refreshed by later step
        // events.
        StepCounterService.Companion.getInstance().getStepServiceData((StepServiceData data) -> {
            tvTotalStep.setText(String.valueOf(data.getTotalStep()));
            tvTotalDay.setText(String.valueOf(data.getUserIntervalDay()));
        });
    }
}
