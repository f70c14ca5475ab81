/*
 * Callback a caller implements to receive the loaded programs or an error message.
 */
package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.ChooseProgramBean;

/**
 * Result of ChooseProgramPresenter: the trainer's programs.
 */
public interface ChooseProgramInteractor {
    void chooseProgramSuccess(ChooseProgramBean chooseProgramBean);

    void chooseProgramError(String error);
}
