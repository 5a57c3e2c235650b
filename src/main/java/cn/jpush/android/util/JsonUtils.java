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
  
  public static ArrayList<String> toStringList(JSONArray array)
  {
    return null;
  }
}
