package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.BeforeAfterImagesListResponse;

/**
 * Result of GetBeforeAfterFiltersPresenter: the trainer's single and double picture filters.
 */
public interface GetBeforeAfterFilterInteractor {
    void OnSuccessBeforeAfterFilter(BeforeAfterImagesListResponse beforeAfterImagesListResponse);

    void onErrorBeforeAfterFilter(String errorMessage);
}
