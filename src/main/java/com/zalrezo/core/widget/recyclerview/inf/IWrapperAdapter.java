package com.zalrezo.core.widget.recyclerview.inf;

import android.support.v7.widget.RecyclerView;

/**
 * Gives access to the original adapter that this adapter wraps
 */
public interface IWrapperAdapter 
{
	/**
	 * Returns the adapter this one delegates to, not the wrapper itself.
	 */
	public RecyclerView.Adapter getWrappedAdapter();
}
