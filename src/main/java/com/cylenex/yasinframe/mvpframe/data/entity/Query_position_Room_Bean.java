package com.cylenex.yasinframe.mvpframe.data.entity;

public class Query_position_Room_Bean extends MvpDataResponse {
}
