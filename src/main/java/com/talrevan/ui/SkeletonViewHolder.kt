/*
 * Open base for placeholder rows that TalrevanAdapter creates and binds.
 */
package com.talrevan.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
