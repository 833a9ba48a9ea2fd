/*
 * Holds one message record: an int status, the source, error, detail, name and id strings, and a
 * list of translation parameters. The full constructor sets all seven fields at once. The
 * no-argument constructor leaves them at Java defaults, 0 and null, and no setters exist, so such
 * an instance stays empty. The getters return the stored values, and the list reference is
 * returned as given.
 */
package welvavex.licensing.v2;

import java.util.List;

/**
 * A message with status, source, error, detail, name, id and translation parameters.
 */

public class Message
  {
    private int _status;
    private String _source;
    private String _error;
    private String _detail;
    private String _id;
    private String _name;
    private List<String> _translationParameters;

    public Message() {}
   
    public Message (int status, String source, String error, String detail, String name, String id, List<String> translationParameters) {
    	this._status = status;
    	this._source = source;
    	this._error = error;
    	this._detail = detail;
    	this._id = id;
    	this._name = name;
    	this._translationParameters = translationParameters;
    }
    
    public int getStatus()
      {
        return _status;
      }

    public String getSource()
      {
        return _source;
      }

    public String getError()
      {
        return _error;
      }

    public String getDetail()
      {
        return _detail;
      }

    public String getId()
      {
        return _id;
      }

    public String getName()
      {
        return _name;
      }

    public List<String> getTranslationParameters()
      {
        return _translationParameters;
      }
  }
