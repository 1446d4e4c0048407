/*
 * Builds the list of steps for a numeric request type, with each step in a list sharing the same
 * state-change and retry callbacks. The lists differ only in which steps they hold and in what
 * order. A step such as BPSetupRequisitesStep reads keys like projectId and bpGuid from the result
 * map when it starts, so the order decides what is already known by then.
 */
package com.telvitia.bellerageonline.screens.new_request.models;

import com.telvitia.bellerageonline.screens.new_request.models.concrete_steps.BPProjectSelectionStep;
import com.telvitia.bellerageonline.screens.new_request.models.concrete_steps.BPSetupRequisitesStep;
import com.telvitia.bellerageonline.screens.new_request.models.concrete_steps.BPTypeSelectionStep;
import com.telvitia.bellerageonline.screens.new_request.models.concrete_steps.HelpDeskRequestStep;
import com.telvitia.bellerageonline.screens.new_request.models.concrete_steps.StandardRequestStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StepsCreatorFactory {
    public List<RequestCreationStep> create(
            int requestType,
            RequestCreationStep.OnStepStateChanged onStepStateChanged,
            RequestCreationStep.OnRetryCallback onRetryCallback
    ) {
        // Only codes 1, 2 and 4 produce steps; any other value, including 3, yields an empty
        // mutable list.
        switch (requestType) {
            case 1:
                return createNewBusinessProcessCreationSteps(
                        onStepStateChanged,
                        onRetryCallback
                );
            case 2:
                return createNewBusinessProcessOutsideCreationSteps(
                        onStepStateChanged,
                        onRetryCallback
                );
            case 4:
                return createHelpDeskRequestSteps(onStepStateChanged, onRetryCallback);
            default:
                return new ArrayList<>();
        }
    }

    private List<RequestCreationStep> createHelpDeskRequestSteps(
            RequestCreationStep.OnStepStateChanged onStepStateChanged,
            RequestCreationStep.OnRetryCallback onRetryCallback
    ) {
        // Arrays.asList returns a fixed-size list: set works but add or remove throws, unlike the
        // empty ArrayList of the default branch.
        return Arrays.asList(
                new HelpDeskRequestStep(onStepStateChanged, onRetryCallback),
                new StandardRequestStep(onStepStateChanged, onRetryCallback)
        );
    }

    private List<RequestCreationStep> createNewBusinessProcessOutsideCreationSteps(
            RequestCreationStep.OnStepStateChanged onStepStateChanged,
            RequestCreationStep.OnRetryCallback onRetryCallback
    ) {
        // Project selection comes before type selection here, the reverse of the code-1 list;
        // BPProjectSelectionStep can start with or without a bpGuid in the result map, so it works
        // in either position.
        return Arrays.asList(
                new BPProjectSelectionStep(onStepStateChanged, onRetryCallback),
                new BPTypeSelectionStep(onStepStateChanged, onRetryCallback),
                new BPSetupRequisitesStep(onStepStateChanged, onRetryCallback),
                new StandardRequestStep(onStepStateChanged, onRetryCallback)
        );
    }

    private List<RequestCreationStep> createNewBusinessProcessCreationSteps(
            RequestCreationStep.OnStepStateChanged onStepStateChanged,
            RequestCreationStep.OnRetryCallback onRetryCallback
    ) {
        // With type selection first, BPProjectSelectionStep may find a bpGuid in the result map
        // and load only the projects for that type.
        return Arrays.asList(
                new BPTypeSelectionStep(onStepStateChanged, onRetryCallback),
                new BPProjectSelectionStep(onStepStateChanged, onRetryCallback),
                new BPSetupRequisitesStep(onStepStateChanged, onRetryCallback),
                new StandardRequestStep(onStepStateChanged, onRetryCallback)
        );
    }
}
