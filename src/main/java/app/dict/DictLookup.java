/*
 * Resolves dictionary entries (DZ, JG and HY beans, and HyData) from in-memory lists by exact code
 * or name match. Each lookup scans the list in order and returns the first match. None of them
 * returns null: an empty or null key, or no match, yields a freshly constructed empty bean, so
 * callers must inspect the bean's fields instead of testing for null.
 */
package app.dict;

import android.text.TextUtils;

import com.melranix.cicada.dao.bean.dict.DictDZBean;
import com.melranix.cicada.dao.bean.dict.DictHYBean;
import com.melranix.cicada.dao.bean.dict.DictJGBean;
import com.melranix.cicada.dao.bean.userManage.HyData;

import java.util.ArrayList;

import app.core.TraceLogger;

public class DictLookup {


  /**
   * An empty or null code skips the loop, so the list is only dereferenced for a non-empty key;
   * with duplicate codes, the earliest list entry wins.
   */
  public static DictDZBean findDzByCode(String code, ArrayList<DictDZBean> dzData) {
    if (!TextUtils.isEmpty(code)) {
      for (DictDZBean dictDZBean : dzData) {
        if (code.equals(dictDZBean.getDz_bm())) {
          return dictDZBean;
        }
      }
    }
    return new DictDZBean();
  }

  public static DictDZBean findDzByName(String name, ArrayList<DictDZBean> dzData) {
    if (!TextUtils.isEmpty(name)) {
      for (DictDZBean dictDZBean : dzData) {
        if (name.equals(dictDZBean.getDz_mc())) {
          return dictDZBean;
        }
      }
    }
    return new DictDZBean();
  }

  public static DictJGBean findJgByCode(String code, ArrayList<DictJGBean> hyData) {
    if (!TextUtils.isEmpty(code)) {
      for (DictJGBean hyDatum : hyData) {
        if (code.equals(hyDatum.getJg_bm())) {
          return hyDatum;
        }
      }
    }
    return new DictJGBean();
  }

  public static DictJGBean findJgByName(String name, ArrayList<DictJGBean> hyData) {
    if (!TextUtils.isEmpty(name)) {
      for (DictJGBean hyDatum : hyData) {
        if (name.equals(hyDatum.getJg_mc())) {
          return hyDatum;
        }
      }
    }
    return new DictJGBean();
  }

  public static DictHYBean findHyByCode(String code, ArrayList<DictHYBean> hyData) {
    if (!TextUtils.isEmpty(code)) {
      for (DictHYBean hyDatum : hyData) {
        if (code.equals(hyDatum.getHy_bm())) {
          return hyDatum;
        }
      }
    }
    return new DictHYBean();
  }

  public static DictHYBean findHyByName(String name, ArrayList<DictHYBean> hyData) {
    if (!TextUtils.isEmpty(name)) {
      for (DictHYBean hyDatum : hyData) {
        if (name.equals(hyDatum.getHy_mc())) {
          return hyDatum;
        }
      }
    }
    return new DictHYBean();
  }

  /**
   * Uses the same match rule as the other lookups, keyed on getCode(), but also writes a trace
   * line: "222" on a hit, and "111" on a miss or an empty code.
   */
  public static HyData findHyDataByCode(String code, ArrayList<HyData> hyData) {
    if (!TextUtils.isEmpty(code)) {
      for (HyData hyDatum : hyData) {
        if (code.equals(hyDatum.getCode())) {
          TraceLogger.log("222");
          return hyDatum;
        }
      }
    }
    TraceLogger.log("111");

    return new HyData();
  }




}
