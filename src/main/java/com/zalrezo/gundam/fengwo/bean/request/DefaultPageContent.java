/*
 * Plain holder pairing one AdvertBean with a list of TaskPlansBean entries; it extends no request
 * base class.
 */
package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.model.AdvertBean;
import com.zalrezo.gundam.model.TaskPlansBean;

import java.util.List;

public class DefaultPageContent {
	public AdvertBean Advert;
	public List<TaskPlansBean> TaskPlans;
}
