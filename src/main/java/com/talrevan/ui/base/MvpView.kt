/*
 * Empty marker interface that declares no members for implementers.
 */
package com.talrevan.ui.base

interface MvpView
