/*
 * One drawn line, held as a list of points, that can be written to JSON. The constructor tags it
 * LineType and starts an empty point list. toJson writes only "type" and the points array "p"; id,
 * seq and the message-level c are not included.
 */
package com.valvirex.sdk.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineMessage extends BaseMessage {
    public String id;
    public long seq;
    public ArrayList<PointInfo> p;
    public int c;

    public LineMessage() {
        super(LineType);
        // The list is created here and has no setter, so getP never returns null and callers add
        // points to the returned list directly.
        p = new ArrayList<>();
    }

    public int getC() {
        return c;
    }
    public String getId() {
        return id;
    }
    public ArrayList<PointInfo> getP() {
        return p;
    }
    public long getSeq() {
        return seq;
    }

    public void setC(int c) {
        this.c = c;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setSeq(long seq) {
        this.seq = seq;
    }

    public String toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type", this.getType());
            JSONArray arr = new JSONArray();
            for (PointInfo p: this.getP()){
                JSONObject obj = new JSONObject();
                obj.put("x", p.getX());
                obj.put("y", p.getY());
                // A positive w writes both w and c, a w of 0 writes w alone, and a negative w
                // writes neither. For example, (3,4) with w=2 and c="k" gives
                // {"x":3,"y":4,"w":2,"c":"k"}, while the same point with the default w=-1 gives
                // {"x":3,"y":4}.
                if(p.getW()>0){
                    obj.put("w",p.getW());
                    obj.put("c",p.getC());
                }else if(p.getW()==0){
                    obj.put("w",p.getW());
                }
                arr.put(obj);
            }
            jsonObj.put("p", arr);
        } catch (JSONException e) {
            // Callers get null instead of an exception when a put fails, so they must check for
            // null.
            return null;
        }
        return jsonObj.toString();
    }

    public static class PointInfo {
        public int x = 0;
        public int y = 0;
        public String c = "";
        /**
         * The default of -1 makes toJson leave out both w and c for this point.
         */
        public int w = -1;

        public PointInfo() {

        }

        public String getC() {
            return c;
        }

        public int getW() {
            return w;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

}
