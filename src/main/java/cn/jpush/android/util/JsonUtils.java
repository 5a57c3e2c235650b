package cn.jpush.android.util;

import com.edog.ELibrary;

import java.util.ArrayList;

import org.json.JSONArray;

public final class JsonUtils
{
  /**
   * Runs once, on first use of this class, before toStringList.
   */
  static
  {
    ELibrary.getLibrary().i1("Nzg=");
  }
  
  /**
   * Each element as text; a null array gives an empty list.
   */
  public static ArrayList<String> toStringList(JSONArray array)
  {
    ArrayList<String> list = new ArrayList<String>();
    if (array != null) {
      for (int i = 0; i < array.length(); i++) {
        list.add(array.optString(i));
      }
    }
    return list;
  }
}
