/*
 * Walks a cyclic list of blink steps. Each call returns the total length of the run of shine or
 * dim steps at the current position and moves past that run, so alternating calls step through the
 * cycle.
 */
package com.mm.lightoid.activities;

import com.mm.lightoid.ui.BlinkEvent;
import com.mm.lightoid.ui.BlinkType;

import java.util.List;

class LightTimingCycle {
    final LightActivity activity;

    public LightTimingCycle(LightActivity activity, List<BlinkEvent> steps)
    {
        this.activity = activity;
        this.steps = steps;
    }

    private List<BlinkEvent> steps;
    private int index;

    public long getDimDuration()
    {
        return sumDuration(BlinkType.dim);
    }

    long getShineDuration()
    {
        return sumDuration(BlinkType.shine);
    }

    // Adds up consecutive steps of the given type from the current position, wrapping around at most once
    private long sumDuration(BlinkType passType)
    {
        long duration = 0l;
        int stepCount = steps.size();
        // The countdown limits the loop to one pass, so a list of only one type cannot spin
        // forever; an empty list returns 0.
        while (stepCount-- > 0)
        {
            BlinkEvent currentStep = steps.get(index);
            if (currentStep.getType() == passType)
            {
                // Example: steps shine 100, shine 50, dim 200 at index 0 give a shine duration of
                // 150 and leave index at 2.
                duration += currentStep.getEndTime();
                advance();
                continue;
            }

            break;
        }

        return duration;
    }

    private void advance()
    {
        index = (index + 1) % steps.size();
    }
}
