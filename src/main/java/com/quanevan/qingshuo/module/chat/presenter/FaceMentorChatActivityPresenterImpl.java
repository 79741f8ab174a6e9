/*
 * Subclasses the contract's presenter base without adding any members of its own.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import com.quanevan.qingshuo.module.chat.contract.FaceMentorChatActivityContract;

public class FaceMentorChatActivityPresenterImpl extends FaceMentorChatActivityContract.Presenter {
}
