/*
 * Holds a name and save data as text. The byte constructor decodes with the platform's default
 * charset, and settingSaveData replaces only the data.
 */
package org.cocos2dx.cpp;

/**
 * The game's save data as a string. One made from a snapshot just loaded from the cloud hands its
 * data to the native game.
 */
public class SaveGame {

    private String m_czName = "";
    private String m_czData = "";

    public SaveGame()
    {
    }

    public SaveGame(String name, byte[] data)
    {
        m_czName = name;
        m_czData = new String(data);

        MyJniHelper.fnCLoudLoadData(m_czData);
    }

    public void settingSaveData(String data)
    {
        m_czData = data;
    }
}
