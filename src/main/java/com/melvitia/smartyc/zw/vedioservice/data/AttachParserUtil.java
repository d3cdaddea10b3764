/*
 * Turns JSON message text into IMdata items. message2IMdataZIDIYI reads a nested data object,
 * picks the IMdata kind from its integer type field and copies only the fields that kind uses.
 * message2IMdataIMG wraps the top-level url as an IMGKEFU item. Both return null for a null or
 * empty message.
 */
package com.melvitia.smartyc.zw.vedioservice.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AttachParserUtil {

  public static IMdata message2IMdataZIDIYI(String message) {
    if (TextUtils.isEmpty(message))
      return null;
    IMdata data ;

    // The message must parse to a JSON object with an object under the key data, from which every
    // field below is read.
    JSONObject jsonObject = JSON.parseObject(message);
    JSONObject attach = jsonObject.getJSONObject("data");

    // The text comes from the key data inside that object, not from a title key.
    String title = attach.getString("data");
    String id = attach.getString("id");
    // fastjson's getIntValue and getDoubleValue give 0 for an absent key, so a missing type falls
    // to the default branch and a missing money becomes 0.0.
    int type = attach.getIntValue("type");
    String url = attach.getString("url");

    String busiName = attach.getString("busiName");//选择的业务类别
    String userEventId = attach.getString("userEventId");//业务办理id

    String idCardKey = attach.getString("idCardKey");//身份证号
    String idCardName = attach.getString("idCardName");//姓名

    String id_2 = attach.getString("governmentId");//政府窗口id
    String chatRoomType = attach.getString("governmentType");//选择的办事类型

    String payName = attach.getString("payName");//支付内容
    double money = attach.getDoubleValue("money");

    String belongServiceName = attach.getString("belongServiceName");//服务名称
    String serviceName = attach.getString("serviceName");//服务项名称
    String orderNum = attach.getString("orderNum");//订单号

    // Each type code selects one IMdata kind. For example, type 7 builds a SHIMINGRENZHENG item
    // and copies userEventId, idCardKey and idCardName only when they are non-empty, so empty
    // strings leave those fields untouched.
    switch (type) {
      case 1:
        data = new IMdata(IMdata.Companion.getZIDINGYI_INPUT() , title , id);
        break;
      case 2:
        data = new IMdata(IMdata.Companion.getHTML() , title);
        break;
      case 3:
        data = new IMdata(IMdata.Companion.getPINGJIA() , title);
        break;
      case 4:
        data = new IMdata(IMdata.Companion.getIMGSHANGCHUAN() , title , id);
        break;
      case 5:
        data = new IMdata(IMdata.Companion.getIMGKEFU() , title);
        break;
      case 6:
        data = new IMdata(IMdata.Companion.getDIANZIQIANMING() , title , id);
        if (!TextUtils.isEmpty(url)){
          data.setUrl(url);
        }
        if (!TextUtils.isEmpty(busiName)){
          data.setBusiName(busiName);
        }
        break;
      case 7:
        data = new IMdata(IMdata.Companion.getSHIMINGRENZHENG() , title);
        if (!TextUtils.isEmpty(userEventId)){
          data.setUserEventId(userEventId);
        }
        if (!TextUtils.isEmpty(idCardKey)){
          data.setIdCardKey(idCardKey);
        }
        if (!TextUtils.isEmpty(idCardName)){
          data.setIdCardName(idCardName);
        }
        break;
      case 8:
        data = new IMdata(IMdata.Companion.getYULAN() , title);
        if (!TextUtils.isEmpty(url)){
          data.setUrl(url);
        }
        break;
      case 101:
        data = new IMdata(IMdata.Companion.getEND() , title);
        if (!TextUtils.isEmpty(id_2)){
          data.setGovernmentId(id_2);
        }
        if (!TextUtils.isEmpty(chatRoomType)){
          data.setChatRoomType(chatRoomType);
        }
        break;
      // Type 112 copies its payment fields even when they are null. If building or filling the
      // item throws, the exception is printed and a plain KEFU item with the same title is
      // returned instead.
      case 112:
        try {
          data = new IMdata(IMdata.Companion.getZHONGJIEFUWU_ZHIFU() , title);
          data.setPayName(payName);
          data.setMoney(money);
          data.setOrderNum(orderNum);
          data.setBelongServiceName(belongServiceName);
          data.setServiceName(serviceName);
          break;
        }catch (Exception e){
          e.printStackTrace();
          data = new IMdata(IMdata.Companion.getKEFU() , title);
          break;
        }

      // Type 110 ignores the title and passes an empty string.
      case 110:
        data = new IMdata(IMdata.Companion.getGET_PHONE_INFO() , "");
        break;
      // Type 1000 yields null.
      case 1000:
        data = null;
        break;
      // Any other code, including 0 from a missing type, becomes a KEFU item.
      default:
        data = new IMdata(IMdata.Companion.getKEFU() , title);
    }
    return data;

  }

  public static IMdata message2IMdataIMG(String message) {
    if (TextUtils.isEmpty(message))
      return null;
    JSONObject jsonObject = JSON.parseObject(message);
    String url = jsonObject.getString("url");
    IMdata data = new IMdata(IMdata.Companion.getIMGKEFU() , url);
    return data;
  }
}
