/*
 * Serializable type with no fields, nested in the profile data and carrying nothing beyond its
 * class.
 */
package com.tornenor.client.bean.user;

import java.io.Serializable;

/**
 * VIP state of the signed-in user, as part of UserInfoBean.
 */
public class UserVipVo implements Serializable {
    private static final long serialVersionUID = -985701918454792704L;
}
