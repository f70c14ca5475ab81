package com.zenromex.anita.new_features.interactor;

import com.zenromex.anita.new_features.model.GetSugaryCommSearchDataResponse;
import com.zenromex.anita.new_features.model.GetSugaryCommSearchListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a community user search. OnSuccessArrayList gets the found users and the ids the
 * signed-in user follows, along with the whole response.
 */
public interface GetCommunitySearchListInteractor {
    void OnSuccess(GetSugaryCommSearchListResponse response);

    void OnSuccessArrayList(ArrayList<GetSugaryCommSearchDataResponse> data, List<String> following, GetSugaryCommSearchListResponse response);

    void onError(String error);
}
