/*
 * Holds the player's role data as plain strings, which the game fills and hands to the channel
 * through setGameData before pay. No field is parsed or checked, and any field left unset stays
 * null.
 */
package com.sp.sdk.entity;

/** The game's role data, which pay hands on to the channel. */
public class GameData {
    private String roleId;
    private String roleName;
    /**
     * The tests find level and roleName in the logged Xiaomi pay request as lv=30 and roleName=剑客,
     * for example.
     */
    private String level;
    private String vip;
    private String gamemoney;
    private String partyName;
    private String serverName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getGamemoney() {
        return gamemoney;
    }

    public void setGamemoney(String gamemoney) {
        this.gamemoney = gamemoney;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
