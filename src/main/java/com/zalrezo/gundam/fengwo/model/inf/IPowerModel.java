package com.zalrezo.gundam.fengwo.model.inf;

import android.content.Context;

import com.zalrezo.gundam.model.AdvertBean;
import com.zalrezo.gundam.model.TaskPlansBean;

import java.util.List;

/**
 * Contract that sends a request with a context, alongside getters for an advert bean and a task
 * plan list.
 */
public interface IPowerModel {

    void sendRequest(Context context);

    AdvertBean getAdvertBean();

    List<TaskPlansBean> getTaskPlanList();
}
