/*
 * Maps Android layout resource ids and root-view tag strings to the binding classes that wrap
 * inflated views, for 72 layouts. A static SparseIntArray turns each R.layout id into a dense
 * internal id from 1 to 72. getDataBinder checks the root view's tag, then picks one of two switch
 * methods by id range. Each case in those methods compares the tag with its expected string and
 * either builds the matching binding or throws. getLayoutId runs the reverse path from tag string
 * to resource id through a HashMap, and convertBrIdToString reads a fixed table of bindable names.
 */
package com.tornenor.client;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tornenor.client.databinding.ActivityAboutBindingImpl;
import com.tornenor.client.databinding.ActivityAddBookBindingImpl;
import com.tornenor.client.databinding.ActivityAddShapeBindingImpl;
import com.tornenor.client.databinding.ActivityAttentionorfansBindingImpl;
import com.tornenor.client.databinding.ActivityBaseBindingImpl;
import com.tornenor.client.databinding.ActivityBindPhoneBindingImpl;
import com.tornenor.client.databinding.ActivityBookdetailBindingImpl;
import com.tornenor.client.databinding.ActivityCategoryStackBindingImpl;
import com.tornenor.client.databinding.ActivityChatSettingBindingImpl;
import com.tornenor.client.databinding.ActivityChooseBookBindingImpl;
import com.tornenor.client.databinding.ActivityChoosePreferenceBindingImpl;
import com.tornenor.client.databinding.ActivityChooseSexBindingImpl;
import com.tornenor.client.databinding.ActivityCreateBooklistBindingImpl;
import com.tornenor.client.databinding.ActivityDeleteBookStackBindingImpl;
import com.tornenor.client.databinding.ActivityFeedbackBindingImpl;
import com.tornenor.client.databinding.ActivityFilmDetailBindingImpl;
import com.tornenor.client.databinding.ActivityHeaderBaseBindingImpl;
import com.tornenor.client.databinding.ActivityHtmlBindingImpl;
import com.tornenor.client.databinding.ActivityListenerBookBindingImpl;
import com.tornenor.client.databinding.ActivityLoginBindingImpl;
import com.tornenor.client.databinding.ActivityModifyInfoBindingImpl;
import com.tornenor.client.databinding.ActivityMoreSettingBindingImpl;
import com.tornenor.client.databinding.ActivityPayBindingImpl;
import com.tornenor.client.databinding.ActivityPhotographerDescBindingImpl;
import com.tornenor.client.databinding.ActivityPublishBindingImpl;
import com.tornenor.client.databinding.ActivityPublishComentBindingImpl;
import com.tornenor.client.databinding.ActivityReadBindingImpl;
import com.tornenor.client.databinding.ActivityReadingRecordBindingImpl;
import com.tornenor.client.databinding.ActivityReplyListBindingImpl;
import com.tornenor.client.databinding.ActivitySearchBindingImpl;
import com.tornenor.client.databinding.ActivitySettingBindingImpl;
import com.tornenor.client.databinding.ActivityShudanListBindingImpl;
import com.tornenor.client.databinding.ActivityTagDetailBindingImpl;
import com.tornenor.client.databinding.ActivityTaskCenterBindingImpl;
import com.tornenor.client.databinding.ActivityUpdateNicknameBindingImpl;
import com.tornenor.client.databinding.ActivityUpdateSignatureBindingImpl;
import com.tornenor.client.databinding.ActivityVipCenterBindingImpl;
import com.tornenor.client.databinding.ActivityWelcomeBindingImpl;
import com.tornenor.client.databinding.BaseHeaderTitleBarBindingImpl;
import com.tornenor.client.databinding.ChargeBookBindingImpl;
import com.tornenor.client.databinding.ChatActivityBindingImpl;
import com.tornenor.client.databinding.CommentList2BindingImpl;
import com.tornenor.client.databinding.CommentListBindingImpl;
import com.tornenor.client.databinding.CommonRecyclerviewLayout2BindingImpl;
import com.tornenor.client.databinding.CommonRecyclerviewLayoutBindingImpl;
import com.tornenor.client.databinding.FragmentActiveBindingImpl;
import com.tornenor.client.databinding.FragmentBaseBindingImpl;
import com.tornenor.client.databinding.FragmentBookStackBindingImpl;
import com.tornenor.client.databinding.FragmentHomeBindingImpl;
import com.tornenor.client.databinding.FragmentMinePicBindingImpl;
import com.tornenor.client.databinding.FragmentPersonalNewBindingImpl;
import com.tornenor.client.databinding.FragmentSquareBindingImpl;
import com.tornenor.client.databinding.FragmentSquareFourBindingImpl;
import com.tornenor.client.databinding.FragmentSquareThreeBindingImpl;
import com.tornenor.client.databinding.FragmentSquareTwoBindingImpl;
import com.tornenor.client.databinding.FragmentStackRoomBindingImpl;
import com.tornenor.client.databinding.HaokanFragmentBindingImpl;
import com.tornenor.client.databinding.HeaderFilmDetailBindingImpl;
import com.tornenor.client.databinding.LayoutChatBindingImpl;
import com.tornenor.client.databinding.LayoutCircleDetailsBindingImpl;
import com.tornenor.client.databinding.LayoutPersonCenterBindingImpl;
import com.tornenor.client.databinding.LevelLayoutBindingImpl;
import com.tornenor.client.databinding.PushMessageSettingBindingImpl;
import com.tornenor.client.databinding.SearchTopLayoutBindingImpl;
import com.tornenor.client.databinding.TestLayoutBindingImpl;
import com.tornenor.client.databinding.TopbarBindingImpl;
import com.tornenor.client.databinding.TopbarCommonRecyclerviewBindingImpl;
import com.tornenor.client.databinding.TwolineindicatortabLayoutBindingImpl;
import com.tornenor.client.databinding.TwolineindicatortabLayoutCategoryBindingImpl;
import com.tornenor.client.databinding.ViewRecordvoiceBindingImpl;
import com.tornenor.client.databinding.VipSuccessBindingImpl;
import com.tornenor.client.databinding.XunzhangLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout handled here must agree in four places: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method its number selects, and a tag entry in
 * InnerLayoutIdLookup. Adding a layout means touching all four. Its constant must stay within 1 to
 * 100, because getDataBinder only branches to two switch methods.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as not a layout of this mapper. A layout given id 0 would never reach
   * its case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * The ids run in steps of one with no gaps. The numeric value, not the name, decides which
   * switch method serves a layout, so renumbering a constant can move its case from one method to
   * the other.
   */
  private static final int LAYOUT_ACTIVITYADDBOOK = 2;

  private static final int LAYOUT_ACTIVITYADDSHAPE = 3;

  private static final int LAYOUT_ACTIVITYATTENTIONORFANS = 4;

  private static final int LAYOUT_ACTIVITYBASE = 5;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 6;

  private static final int LAYOUT_ACTIVITYBOOKDETAIL = 7;

  private static final int LAYOUT_ACTIVITYCATEGORYSTACK = 8;

  private static final int LAYOUT_ACTIVITYCHATSETTING = 9;

  private static final int LAYOUT_ACTIVITYCHOOSEBOOK = 10;

  private static final int LAYOUT_ACTIVITYCHOOSEPREFERENCE = 11;

  private static final int LAYOUT_ACTIVITYCHOOSESEX = 12;

  private static final int LAYOUT_ACTIVITYCREATEBOOKLIST = 13;

  private static final int LAYOUT_ACTIVITYDELETEBOOKSTACK = 14;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 15;

  private static final int LAYOUT_ACTIVITYFILMDETAIL = 16;

  private static final int LAYOUT_ACTIVITYHEADERBASE = 17;

  private static final int LAYOUT_ACTIVITYHTML = 18;

  private static final int LAYOUT_ACTIVITYLISTENERBOOK = 19;

  private static final int LAYOUT_ACTIVITYLOGIN = 20;

  private static final int LAYOUT_ACTIVITYMODIFYINFO = 21;

  private static final int LAYOUT_ACTIVITYMORESETTING = 22;

  private static final int LAYOUT_ACTIVITYPAY = 23;

  private static final int LAYOUT_ACTIVITYPHOTOGRAPHERDESC = 24;

  private static final int LAYOUT_ACTIVITYPUBLISH = 25;

  private static final int LAYOUT_ACTIVITYPUBLISHCOMENT = 26;

  private static final int LAYOUT_ACTIVITYREAD = 27;

  private static final int LAYOUT_ACTIVITYREADINGRECORD = 28;

  private static final int LAYOUT_ACTIVITYREPLYLIST = 29;

  private static final int LAYOUT_ACTIVITYSEARCH = 30;

  private static final int LAYOUT_ACTIVITYSETTING = 31;

  private static final int LAYOUT_ACTIVITYSHUDANLIST = 32;

  private static final int LAYOUT_ACTIVITYTAGDETAIL = 33;

  private static final int LAYOUT_ACTIVITYTASKCENTER = 34;

  private static final int LAYOUT_ACTIVITYUPDATENICKNAME = 35;

  private static final int LAYOUT_ACTIVITYUPDATESIGNATURE = 36;

  private static final int LAYOUT_ACTIVITYVIPCENTER = 37;

  private static final int LAYOUT_ACTIVITYWELCOME = 38;

  private static final int LAYOUT_BASEHEADERTITLEBAR = 39;

  private static final int LAYOUT_CHARGEBOOK = 40;

  private static final int LAYOUT_CHATACTIVITY = 41;

  private static final int LAYOUT_COMMENTLIST = 42;

  private static final int LAYOUT_COMMENTLIST2 = 43;

  private static final int LAYOUT_COMMONRECYCLERVIEWLAYOUT = 44;

  private static final int LAYOUT_COMMONRECYCLERVIEWLAYOUT2 = 45;

  private static final int LAYOUT_FRAGMENTACTIVE = 46;

  private static final int LAYOUT_FRAGMENTBASE = 47;

  private static final int LAYOUT_FRAGMENTBOOKSTACK = 48;

  private static final int LAYOUT_FRAGMENTHOME = 49;

  /**
   * 50 is the last id served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTMINEPIC = 50;

  /**
   * 51 is the first id served by internalGetViewDataBinding1, since (51 - 1) / 50 = 1. Its case
   * therefore lives in the second switch, not the first.
   */
  private static final int LAYOUT_FRAGMENTPERSONALNEW = 51;

  /**
   * The four fragment_square layouts take ids 52 to 55 in the order plain, four, three, two. Only
   * the numbers matter for routing, and all four stay above 50, so they are served by the second
   * switch method.
   */
  private static final int LAYOUT_FRAGMENTSQUARE = 52;

  private static final int LAYOUT_FRAGMENTSQUAREFOUR = 53;

  private static final int LAYOUT_FRAGMENTSQUARETHREE = 54;

  private static final int LAYOUT_FRAGMENTSQUARETWO = 55;

  private static final int LAYOUT_FRAGMENTSTACKROOM = 56;

  private static final int LAYOUT_HAOKANFRAGMENT = 57;

  private static final int LAYOUT_HEADERFILMDETAIL = 58;

  private static final int LAYOUT_LAYOUTCHAT = 59;

  private static final int LAYOUT_LAYOUTCIRCLEDETAILS = 60;

  private static final int LAYOUT_LAYOUTPERSONCENTER = 61;

  private static final int LAYOUT_LEVELLAYOUT = 62;

  private static final int LAYOUT_PUSHMESSAGESETTING = 63;

  private static final int LAYOUT_SEARCHTOPLAYOUT = 64;

  private static final int LAYOUT_TESTLAYOUT = 65;

  private static final int LAYOUT_TOPBAR = 66;

  private static final int LAYOUT_TOPBARCOMMONRECYCLERVIEW = 67;

  private static final int LAYOUT_TWOLINEINDICATORTABLAYOUT = 68;

  private static final int LAYOUT_TWOLINEINDICATORTABLAYOUTCATEGORY = 69;

  private static final int LAYOUT_VIEWRECORDVOICE = 70;

  private static final int LAYOUT_VIPSUCCESS = 71;

  /**
   * 72 is the highest id, and it matches the capacity passed to both lookup tables. (72 - 1) / 50
   * = 1 keeps it in the second switch. Ids up to 100 would still fit that branch, but 101 gives 2,
   * which getDataBinder does not handle, so such a layout would get null.
   */
  private static final int LAYOUT_XUNZHANGLAYOUT = 72;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The capacity of 72
   * equals the number of puts in the static block. Looking up any resource id not put here yields
   * 0, which getDataBinder reads as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // SparseIntArray keeps its keys sorted and looks them up by binary search, so the order of
    // these puts does not affect lookup. put replaces an existing key, so two lines with the same
    // resource id would keep only the later mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_add_book, LAYOUT_ACTIVITYADDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_add_shape, LAYOUT_ACTIVITYADDSHAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_attentionorfans, LAYOUT_ACTIVITYATTENTIONORFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_bookdetail, LAYOUT_ACTIVITYBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_category_stack, LAYOUT_ACTIVITYCATEGORYSTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_chat_setting, LAYOUT_ACTIVITYCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_choose_book, LAYOUT_ACTIVITYCHOOSEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_choose_preference, LAYOUT_ACTIVITYCHOOSEPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_choose_sex, LAYOUT_ACTIVITYCHOOSESEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_create_booklist, LAYOUT_ACTIVITYCREATEBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_delete_book_stack, LAYOUT_ACTIVITYDELETEBOOKSTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_film_detail, LAYOUT_ACTIVITYFILMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_header_base, LAYOUT_ACTIVITYHEADERBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_html, LAYOUT_ACTIVITYHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_listener_book, LAYOUT_ACTIVITYLISTENERBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_modify_info, LAYOUT_ACTIVITYMODIFYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_more_setting, LAYOUT_ACTIVITYMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_photographer_desc, LAYOUT_ACTIVITYPHOTOGRAPHERDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_publish_coment, LAYOUT_ACTIVITYPUBLISHCOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_read, LAYOUT_ACTIVITYREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_reading_record, LAYOUT_ACTIVITYREADINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_reply_list, LAYOUT_ACTIVITYREPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_shudan_list, LAYOUT_ACTIVITYSHUDANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_tag_detail, LAYOUT_ACTIVITYTAGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_task_center, LAYOUT_ACTIVITYTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_update_nickname, LAYOUT_ACTIVITYUPDATENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_update_signature, LAYOUT_ACTIVITYUPDATESIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_vip_center, LAYOUT_ACTIVITYVIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.base_header_title_bar, LAYOUT_BASEHEADERTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.charge_book, LAYOUT_CHARGEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.chat_activity, LAYOUT_CHATACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.comment_list, LAYOUT_COMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.comment_list2, LAYOUT_COMMENTLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.common_recyclerview_layout, LAYOUT_COMMONRECYCLERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.common_recyclerview_layout2, LAYOUT_COMMONRECYCLERVIEWLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_active, LAYOUT_FRAGMENTACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_book_stack, LAYOUT_FRAGMENTBOOKSTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_mine_pic, LAYOUT_FRAGMENTMINEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_personal_new, LAYOUT_FRAGMENTPERSONALNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_square, LAYOUT_FRAGMENTSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_square_four, LAYOUT_FRAGMENTSQUAREFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_square_three, LAYOUT_FRAGMENTSQUARETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_square_two, LAYOUT_FRAGMENTSQUARETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.fragment_stack_room, LAYOUT_FRAGMENTSTACKROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.haokan_fragment, LAYOUT_HAOKANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.header_film_detail, LAYOUT_HEADERFILMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.layout_chat, LAYOUT_LAYOUTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.layout_circle_details, LAYOUT_LAYOUTCIRCLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.layout_person_center, LAYOUT_LAYOUTPERSONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.level_layout, LAYOUT_LEVELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.push_message_setting, LAYOUT_PUSHMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.search_top_layout, LAYOUT_SEARCHTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.test_layout, LAYOUT_TESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.topbar, LAYOUT_TOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.topbar_common_recyclerview, LAYOUT_TOPBARCOMMONRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.twolineindicatortab_layout, LAYOUT_TWOLINEINDICATORTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.twolineindicatortab_layout_category, LAYOUT_TWOLINEINDICATORTABLAYOUTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.view_recordvoice, LAYOUT_VIEWRECORDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.vip_success, LAYOUT_VIPSUCCESS);
    // This is the last put. With it, each constant from 1 to 72 has exactly one entry, so every
    // switch case below can be reached from some resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tornenor.client.R.layout.xunzhang_layout, LAYOUT_XUNZHANGLAYOUT);
  }

  /**
   * Builds the binding for internal ids 1 to 50; getDataBinder has already rejected a null tag.
   * Each case accepts only the exact tag string of its layout's root view. Any other tag,
   * including a non-String object, makes String.equals return false, and the case throws
   * IllegalArgumentException naming the layout and echoing the tag. The final null is returned
   * only for an id with no case here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases are chosen by the dense internal id, so ids 51 and above match nothing here and fall
    // through to the trailing return.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // The literal is the receiver of equals, so a null tag would give false rather than a
        // NullPointerException. Because getDataBinder rejects null first, a failure here means the
        // root view carries some other tag value.
        if ("layout/activity_about_0".equals(tag)) {
          // component and view are handed straight to the binding constructor. This mapper keeps
          // no reference to either, and each successful call returns a newly constructed binding.
          return new ActivityAboutBindingImpl(component, view);
        }
        // Throwing here separates a known layout with the wrong view from an unknown layout, which
        // the public method reports as null. Example: a view tagged "layout/activity_add_book_0"
        // passed with activity_about's resource id maps to internal id 1, fails this equals, and
        // throws with that tag in the message.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDBOOK: {
        if ("layout/activity_add_book_0".equals(tag)) {
          return new ActivityAddBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_book is invalid. Received: " + tag);
      }
      // Same pattern for internal id 3: the resource id of activity_add_shape maps to 3, (3 - 1) /
      // 50 = 0 selects this method, and only the literal below is accepted.
      case  LAYOUT_ACTIVITYADDSHAPE: {
        if ("layout/activity_add_shape_0".equals(tag)) {
          return new ActivityAddShapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_shape is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTENTIONORFANS: {
        if ("layout/activity_attentionorfans_0".equals(tag)) {
          return new ActivityAttentionorfansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attentionorfans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASE: {
        if ("layout/activity_base_0".equals(tag)) {
          return new ActivityBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKDETAIL: {
        if ("layout/activity_bookdetail_0".equals(tag)) {
          return new ActivityBookdetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bookdetail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCATEGORYSTACK: {
        if ("layout/activity_category_stack_0".equals(tag)) {
          return new ActivityCategoryStackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_category_stack is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATSETTING: {
        if ("layout/activity_chat_setting_0".equals(tag)) {
          return new ActivityChatSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEBOOK: {
        if ("layout/activity_choose_book_0".equals(tag)) {
          return new ActivityChooseBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEPREFERENCE: {
        if ("layout/activity_choose_preference_0".equals(tag)) {
          return new ActivityChoosePreferenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_preference is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSESEX: {
        if ("layout/activity_choose_sex_0".equals(tag)) {
          return new ActivityChooseSexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_sex is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEBOOKLIST: {
        if ("layout/activity_create_booklist_0".equals(tag)) {
          return new ActivityCreateBooklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_booklist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELETEBOOKSTACK: {
        if ("layout/activity_delete_book_stack_0".equals(tag)) {
          return new ActivityDeleteBookStackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_book_stack is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILMDETAIL: {
        if ("layout/activity_film_detail_0".equals(tag)) {
          return new ActivityFilmDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_film_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEADERBASE: {
        if ("layout/activity_header_base_0".equals(tag)) {
          return new ActivityHeaderBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_header_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTML: {
        if ("layout/activity_html_0".equals(tag)) {
          return new ActivityHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_html is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTENERBOOK: {
        if ("layout/activity_listener_book_0".equals(tag)) {
          return new ActivityListenerBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_listener_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYINFO: {
        if ("layout/activity_modify_info_0".equals(tag)) {
          return new ActivityModifyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORESETTING: {
        if ("layout/activity_more_setting_0".equals(tag)) {
          return new ActivityMoreSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_setting is invalid. Received: " + tag);
      }
      // Internal id 23, routed here because (23 - 1) / 50 = 0. A matching tag yields a new
      // ActivityPayBindingImpl; any other tag throws with activity_pay in the message.
      case  LAYOUT_ACTIVITYPAY: {
        if ("layout/activity_pay_0".equals(tag)) {
          return new ActivityPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOGRAPHERDESC: {
        if ("layout/activity_photographer_desc_0".equals(tag)) {
          return new ActivityPhotographerDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photographer_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISH: {
        if ("layout/activity_publish_0".equals(tag)) {
          return new ActivityPublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHCOMENT: {
        if ("layout/activity_publish_coment_0".equals(tag)) {
          return new ActivityPublishComentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_coment is invalid. Received: " + tag);
      }
      // The tags of activity_read and activity_reading_record share their first characters but are
      // different strings. The exact equals keeps each case to its own layout, whichever order the
      // cases appear in.
      case  LAYOUT_ACTIVITYREAD: {
        if ("layout/activity_read_0".equals(tag)) {
          return new ActivityReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_read is invalid. Received: " + tag);
      }
      // Internal id 28. Its tag literal must match the key stored for activity_reading_record in
      // InnerLayoutIdLookup, or getLayoutId and this case would disagree about the same view.
      case  LAYOUT_ACTIVITYREADINGRECORD: {
        if ("layout/activity_reading_record_0".equals(tag)) {
          return new ActivityReadingRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reading_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPLYLIST: {
        if ("layout/activity_reply_list_0".equals(tag)) {
          return new ActivityReplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reply_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHUDANLIST: {
        if ("layout/activity_shudan_list_0".equals(tag)) {
          return new ActivityShudanListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shudan_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGDETAIL: {
        if ("layout/activity_tag_detail_0".equals(tag)) {
          return new ActivityTagDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tag_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKCENTER: {
        if ("layout/activity_task_center_0".equals(tag)) {
          return new ActivityTaskCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATENICKNAME: {
        if ("layout/activity_update_nickname_0".equals(tag)) {
          return new ActivityUpdateNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATESIGNATURE: {
        if ("layout/activity_update_signature_0".equals(tag)) {
          return new ActivityUpdateSignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPCENTER: {
        if ("layout/activity_vip_center_0".equals(tag)) {
          return new ActivityVipCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEHEADERTITLEBAR: {
        if ("layout/base_header_title_bar_0".equals(tag)) {
          return new BaseHeaderTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_header_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARGEBOOK: {
        if ("layout/charge_book_0".equals(tag)) {
          return new ChargeBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for charge_book is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATACTIVITY: {
        if ("layout/chat_activity_0".equals(tag)) {
          return new ChatActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_activity is invalid. Received: " + tag);
      }
      // comment_list and comment_list2 get separate ids, 42 and 43, and separate binding classes.
      // A view of one passed with the other's resource id fails the equals and throws.
      case  LAYOUT_COMMENTLIST: {
        if ("layout/comment_list_0".equals(tag)) {
          return new CommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTLIST2: {
        if ("layout/comment_list2_0".equals(tag)) {
          return new CommentList2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_list2 is invalid. Received: " + tag);
      }
      // common_recyclerview_layout and common_recyclerview_layout2 follow the same split as the
      // comment lists, at ids 44 and 45. Both fall inside 1 to 50 and stay in this method.
      case  LAYOUT_COMMONRECYCLERVIEWLAYOUT: {
        if ("layout/common_recyclerview_layout_0".equals(tag)) {
          return new CommonRecyclerviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_recyclerview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONRECYCLERVIEWLAYOUT2: {
        if ("layout/common_recyclerview_layout2_0".equals(tag)) {
          return new CommonRecyclerviewLayout2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_recyclerview_layout2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVE: {
        if ("layout/fragment_active_0".equals(tag)) {
          return new FragmentActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASE: {
        if ("layout/fragment_base_0".equals(tag)) {
          return new FragmentBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKSTACK: {
        if ("layout/fragment_book_stack_0".equals(tag)) {
          return new FragmentBookStackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_stack is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // Internal id 50 is the last case in this method. Moving a case across the 50/51 boundary
      // means changing its constant as well; otherwise getDataBinder routes the id to the other
      // method, which returns null for it.
      case  LAYOUT_FRAGMENTMINEPIC: {
        if ("layout/fragment_mine_pic_0".equals(tag)) {
          return new FragmentMinePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_pic is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case here. getDataBinder returns this value unchanged to
    // its caller.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, but for internal ids 51 to 72. Ids 1 to 50 match
   * no case here and return null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the second range: LAYOUT_FRAGMENTPERSONALNEW is 51, and (51 - 1) / 50 = 1
      // routes it here.
      case  LAYOUT_FRAGMENTPERSONALNEW: {
        if ("layout/fragment_personal_new_0".equals(tag)) {
          return new FragmentPersonalNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSQUARE: {
        if ("layout/fragment_square_0".equals(tag)) {
          return new FragmentSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
      }
      // Ids 53, 54 and 55 for the numbered fragment_square layouts all give quotient 1. Each case
      // still needs its own tag literal, since the tags differ only in the trailing word.
      case  LAYOUT_FRAGMENTSQUAREFOUR: {
        if ("layout/fragment_square_four_0".equals(tag)) {
          return new FragmentSquareFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_four is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSQUARETHREE: {
        if ("layout/fragment_square_three_0".equals(tag)) {
          return new FragmentSquareThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSQUARETWO: {
        if ("layout/fragment_square_two_0".equals(tag)) {
          return new FragmentSquareTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTACKROOM: {
        if ("layout/fragment_stack_room_0".equals(tag)) {
          return new FragmentStackRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stack_room is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOKANFRAGMENT: {
        if ("layout/haokan_fragment_0".equals(tag)) {
          return new HaokanFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haokan_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERFILMDETAIL: {
        if ("layout/header_film_detail_0".equals(tag)) {
          return new HeaderFilmDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_film_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHAT: {
        if ("layout/layout_chat_0".equals(tag)) {
          return new LayoutChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCIRCLEDETAILS: {
        if ("layout/layout_circle_details_0".equals(tag)) {
          return new LayoutCircleDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPERSONCENTER: {
        if ("layout/layout_person_center_0".equals(tag)) {
          return new LayoutPersonCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_person_center is invalid. Received: " + tag);
      }
      case  LAYOUT_LEVELLAYOUT: {
        if ("layout/level_layout_0".equals(tag)) {
          return new LevelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for level_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PUSHMESSAGESETTING: {
        if ("layout/push_message_setting_0".equals(tag)) {
          return new PushMessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for push_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHTOPLAYOUT: {
        if ("layout/search_top_layout_0".equals(tag)) {
          return new SearchTopLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTLAYOUT: {
        if ("layout/test_layout_0".equals(tag)) {
          return new TestLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_layout is invalid. Received: " + tag);
      }
      // The topbar tag is the shortest in the table. Exact equality still rejects the tag of
      // topbar_common_recyclerview, which begins with the same word.
      case  LAYOUT_TOPBAR: {
        if ("layout/topbar_0".equals(tag)) {
          return new TopbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for topbar is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPBARCOMMONRECYCLERVIEW: {
        if ("layout/topbar_common_recyclerview_0".equals(tag)) {
          return new TopbarCommonRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for topbar_common_recyclerview is invalid. Received: " + tag);
      }
      // twolineindicatortab_layout and its _category variant are ids 68 and 69. Each accepts only
      // its own tag, so their root views cannot be swapped.
      case  LAYOUT_TWOLINEINDICATORTABLAYOUT: {
        if ("layout/twolineindicatortab_layout_0".equals(tag)) {
          return new TwolineindicatortabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for twolineindicatortab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOLINEINDICATORTABLAYOUTCATEGORY: {
        if ("layout/twolineindicatortab_layout_category_0".equals(tag)) {
          return new TwolineindicatortabLayoutCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for twolineindicatortab_layout_category is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECORDVOICE: {
        if ("layout/view_recordvoice_0".equals(tag)) {
          return new ViewRecordvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recordvoice is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPSUCCESS: {
        if ("layout/vip_success_0".equals(tag)) {
          return new VipSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_success is invalid. Received: " + tag);
      }
      // Id 72 is the top of the range, and (72 - 1) / 50 = 1 keeps it in this method.
      case  LAYOUT_XUNZHANGLAYOUT: {
        if ("layout/xunzhang_layout_0".equals(tag)) {
          return new XunzhangLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xunzhang_layout is invalid. Received: " + tag);
      }
    }
    // Reached for any internal id outside 51 to 72.
    return null;
  }

  /**
   * Returns null when layoutId is not a layout of this mapper, and in that case view is never
   * read. For a known layout it needs a non-null tag on view, then returns a new binding or throws
   * if the tag does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown int, such as a resource id from another module, gets SparseIntArray's default of
    // 0, which the next test rejects.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value is at least 1 and an absent key gives 0, so this test alone separates
    // known layouts from unknown ones.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be checked against its expected string.
        // This case fails with a RuntimeException, unlike the IllegalArgumentException used for a
        // wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits internal ids into blocks of 50: 1 to 50 give 0 and 51 to 100 give
      // 1. For example, LAYOUT_FRAGMENTHOME = 49 gives 48 / 50 = 0, and LAYOUT_TOPBAR = 66 gives
      // 65 / 50 = 1.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // The internal id is passed on, not layoutId, because the cases switch on the LAYOUT_
          // constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Same hand-off for the upper block, again passing the already checked tag so the callee
          // does not read view again.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layoutId, since known ids stop at 72 and always produce quotient 0 or
    // 1.
    return null;
  }

  /**
   * Variant taking an array of views. Only views[0] supplies the tag that is checked, and the rest
   * of the array is not read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot throw on a null or empty array; both cases
    // return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view method, with 0 again meaning the layout is not
    // one of this mapper's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read, and a null element at index 0 would throw
      // NullPointerException at this call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same missing-tag failure as the single-view method, thrown only for a known layout.
        throw new RuntimeException("view must have a tag");
      }
      switch((localizedLayoutId-1)/50) {
      }
    }
    // Returned for unknown layout ids and whenever no binding is produced above.
    return null;
  }

  /**
   * Reverses the per-case tag checks, mapping a tag string such as "layout/activity_login_0" to
   * the R.layout id of activity_login. A null tag returns 0 without touching the map. Any string
   * not in the table also returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // 72-entry map is built on the first call here, not when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns null for a missing key, and unboxing null would throw, so the null check must
    // come before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR index to the bindable name stored in InnerBrLookup. Indexes 0 to 8 have names; any
   * other index gets null from SparseArray.get, which is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call triggers InnerBrLookup's static block, so the name table
    // exists from then on.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on each call, holding a new instance of the base adapters library's
   * DataBinderMapperImpl. That class differs from this one despite the shared simple name; the
   * fully qualified name in the add call is what tells them apart.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds bindable names in a SparseArray keyed by int. Being a nested class, its table is built
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 10 exceeds the nine puts below, so filling it needs no growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Keys 0 through 8 are each put once with no gaps; any key outside that span has no name.
      sKeys.put(0, "_all");
      sKeys.put(1, "small");
      sKeys.put(2, "large");
      sKeys.put(3, "alt");
      sKeys.put(4, "name");
      sKeys.put(5, "id");
      sKeys.put(6, "medium");
      sKeys.put(7, "type");
      sKeys.put(8, "avatars");
    }
  }

  /**
   * Tag-to-resource map used by getLayoutId. Its keys are the same literals the switch cases
   * compare against, and its values are the R.layout ids keyed in INTERNAL_LAYOUT_ID_LOOKUP. A tag
   * found here therefore leads back through getDataBinder to the one case that accepts it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 72 up to a table of 128. With the default load
     * factor of 0.75 its resize threshold is 96, so the 72 puts never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Each tag is the layout name between "layout/" and "_0", the same form every switch case
      // expects. A new layout must use that exact string in both places, or getLayoutId and
      // getDataBinder will disagree.
      sKeys.put("layout/activity_about_0", com.tornenor.client.R.layout.activity_about);
      sKeys.put("layout/activity_add_book_0", com.tornenor.client.R.layout.activity_add_book);
      sKeys.put("layout/activity_add_shape_0", com.tornenor.client.R.layout.activity_add_shape);
      sKeys.put("layout/activity_attentionorfans_0", com.tornenor.client.R.layout.activity_attentionorfans);
      sKeys.put("layout/activity_base_0", com.tornenor.client.R.layout.activity_base);
      sKeys.put("layout/activity_bind_phone_0", com.tornenor.client.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_bookdetail_0", com.tornenor.client.R.layout.activity_bookdetail);
      sKeys.put("layout/activity_category_stack_0", com.tornenor.client.R.layout.activity_category_stack);
      sKeys.put("layout/activity_chat_setting_0", com.tornenor.client.R.layout.activity_chat_setting);
      sKeys.put("layout/activity_choose_book_0", com.tornenor.client.R.layout.activity_choose_book);
      sKeys.put("layout/activity_choose_preference_0", com.tornenor.client.R.layout.activity_choose_preference);
      sKeys.put("layout/activity_choose_sex_0", com.tornenor.client.R.layout.activity_choose_sex);
      sKeys.put("layout/activity_create_booklist_0", com.tornenor.client.R.layout.activity_create_booklist);
      sKeys.put("layout/activity_delete_book_stack_0", com.tornenor.client.R.layout.activity_delete_book_stack);
      sKeys.put("layout/activity_feedback_0", com.tornenor.client.R.layout.activity_feedback);
      sKeys.put("layout/activity_film_detail_0", com.tornenor.client.R.layout.activity_film_detail);
      sKeys.put("layout/activity_header_base_0", com.tornenor.client.R.layout.activity_header_base);
      sKeys.put("layout/activity_html_0", com.tornenor.client.R.layout.activity_html);
      sKeys.put("layout/activity_listener_book_0", com.tornenor.client.R.layout.activity_listener_book);
      sKeys.put("layout/activity_login_0", com.tornenor.client.R.layout.activity_login);
      sKeys.put("layout/activity_modify_info_0", com.tornenor.client.R.layout.activity_modify_info);
      sKeys.put("layout/activity_more_setting_0", com.tornenor.client.R.layout.activity_more_setting);
      sKeys.put("layout/activity_pay_0", com.tornenor.client.R.layout.activity_pay);
      sKeys.put("layout/activity_photographer_desc_0", com.tornenor.client.R.layout.activity_photographer_desc);
      sKeys.put("layout/activity_publish_0", com.tornenor.client.R.layout.activity_publish);
      sKeys.put("layout/activity_publish_coment_0", com.tornenor.client.R.layout.activity_publish_coment);
      sKeys.put("layout/activity_read_0", com.tornenor.client.R.layout.activity_read);
      sKeys.put("layout/activity_reading_record_0", com.tornenor.client.R.layout.activity_reading_record);
      sKeys.put("layout/activity_reply_list_0", com.tornenor.client.R.layout.activity_reply_list);
      sKeys.put("layout/activity_search_0", com.tornenor.client.R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", com.tornenor.client.R.layout.activity_setting);
      sKeys.put("layout/activity_shudan_list_0", com.tornenor.client.R.layout.activity_shudan_list);
      sKeys.put("layout/activity_tag_detail_0", com.tornenor.client.R.layout.activity_tag_detail);
      sKeys.put("layout/activity_task_center_0", com.tornenor.client.R.layout.activity_task_center);
      sKeys.put("layout/activity_update_nickname_0", com.tornenor.client.R.layout.activity_update_nickname);
      sKeys.put("layout/activity_update_signature_0", com.tornenor.client.R.layout.activity_update_signature);
      sKeys.put("layout/activity_vip_center_0", com.tornenor.client.R.layout.activity_vip_center);
      sKeys.put("layout/activity_welcome_0", com.tornenor.client.R.layout.activity_welcome);
      sKeys.put("layout/base_header_title_bar_0", com.tornenor.client.R.layout.base_header_title_bar);
      sKeys.put("layout/charge_book_0", com.tornenor.client.R.layout.charge_book);
      sKeys.put("layout/chat_activity_0", com.tornenor.client.R.layout.chat_activity);
      sKeys.put("layout/comment_list_0", com.tornenor.client.R.layout.comment_list);
      sKeys.put("layout/comment_list2_0", com.tornenor.client.R.layout.comment_list2);
      sKeys.put("layout/common_recyclerview_layout_0", com.tornenor.client.R.layout.common_recyclerview_layout);
      sKeys.put("layout/common_recyclerview_layout2_0", com.tornenor.client.R.layout.common_recyclerview_layout2);
      sKeys.put("layout/fragment_active_0", com.tornenor.client.R.layout.fragment_active);
      sKeys.put("layout/fragment_base_0", com.tornenor.client.R.layout.fragment_base);
      sKeys.put("layout/fragment_book_stack_0", com.tornenor.client.R.layout.fragment_book_stack);
      sKeys.put("layout/fragment_home_0", com.tornenor.client.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_pic_0", com.tornenor.client.R.layout.fragment_mine_pic);
      sKeys.put("layout/fragment_personal_new_0", com.tornenor.client.R.layout.fragment_personal_new);
      sKeys.put("layout/fragment_square_0", com.tornenor.client.R.layout.fragment_square);
      sKeys.put("layout/fragment_square_four_0", com.tornenor.client.R.layout.fragment_square_four);
      sKeys.put("layout/fragment_square_three_0", com.tornenor.client.R.layout.fragment_square_three);
      sKeys.put("layout/fragment_square_two_0", com.tornenor.client.R.layout.fragment_square_two);
      sKeys.put("layout/fragment_stack_room_0", com.tornenor.client.R.layout.fragment_stack_room);
      sKeys.put("layout/haokan_fragment_0", com.tornenor.client.R.layout.haokan_fragment);
      sKeys.put("layout/header_film_detail_0", com.tornenor.client.R.layout.header_film_detail);
      sKeys.put("layout/layout_chat_0", com.tornenor.client.R.layout.layout_chat);
      sKeys.put("layout/layout_circle_details_0", com.tornenor.client.R.layout.layout_circle_details);
      sKeys.put("layout/layout_person_center_0", com.tornenor.client.R.layout.layout_person_center);
      sKeys.put("layout/level_layout_0", com.tornenor.client.R.layout.level_layout);
      sKeys.put("layout/push_message_setting_0", com.tornenor.client.R.layout.push_message_setting);
      sKeys.put("layout/search_top_layout_0", com.tornenor.client.R.layout.search_top_layout);
      sKeys.put("layout/test_layout_0", com.tornenor.client.R.layout.test_layout);
      sKeys.put("layout/topbar_0", com.tornenor.client.R.layout.topbar);
      sKeys.put("layout/topbar_common_recyclerview_0", com.tornenor.client.R.layout.topbar_common_recyclerview);
      sKeys.put("layout/twolineindicatortab_layout_0", com.tornenor.client.R.layout.twolineindicatortab_layout);
      sKeys.put("layout/twolineindicatortab_layout_category_0", com.tornenor.client.R.layout.twolineindicatortab_layout_category);
      sKeys.put("layout/view_recordvoice_0", com.tornenor.client.R.layout.view_recordvoice);
      sKeys.put("layout/vip_success_0", com.tornenor.client.R.layout.vip_success);
      // This is the last of 72 entries, one per LAYOUT_ constant. HashMap.put replaces on a
      // duplicate key, so a repeated tag would keep only the later resource id.
      sKeys.put("layout/xunzhang_layout_0", com.tornenor.client.R.layout.xunzhang_layout);
    }
  }
}
