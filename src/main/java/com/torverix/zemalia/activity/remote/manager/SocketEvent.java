package com.torverix.zemalia.activity.remote.manager;

public enum SocketEvent {
    SocketEvent_Connected,//连接成功
    SocketEvent_DisConnect,//断开连接
    SocketEvent_ConnectError,//连接异常
    SocketEvent_ReceiveData,//接收房间消息
    SocketEvent_ReceiveJSONData,//接收房间消息
    SocketEvent_CreateSuccess,//创建房间成功
    SocketEvent_JoinSuccess,//加入房间成功
    SocketEvent_ReceiveError,//房间内异常

    SocketEvent_RecoverSuccess,//恢复房间成功

    SocketEvent_RoomNumJoin,//房间人进入
    SocketEvent_RoomNumLevel,//房间人离开

    SocketEvent_StopAllMode,//停止所有模式
}
