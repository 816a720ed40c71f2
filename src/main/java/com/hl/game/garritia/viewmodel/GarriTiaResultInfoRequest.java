package com.hl.game.garritia.viewmodel;

import app.core.ActionResult;

import com.hl.game.garritia.bean.GarriTiaResultInfo;

/** Reads a draw's result out of its request's result (null when the request failed). */
public class GarriTiaResultInfoRequest {

    public static GarriTiaResultInfo getResult(ActionResult result) {
        if (result != null && result.status == 1 && result.data instanceof GarriTiaResultInfo) {
            return (GarriTiaResultInfo) result.data;
        }
        return null;
    }
}
